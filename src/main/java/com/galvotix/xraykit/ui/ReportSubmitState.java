/*
 * Package-private enum of four states for submitting a report.
 */
package com.galvotix.xraykit.ui;

enum ReportSubmitState {
    IDLE,
    SUBMITTING,
    SUCCESS,
    FAILED
}
