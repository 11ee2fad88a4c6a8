package com.solvetor.utils.time
