package com.dravator.basic.common.utils

/**
 * Set on a statistics service with setDataCallback and setUploadCallback.
 */
interface StatisticResultCallback
