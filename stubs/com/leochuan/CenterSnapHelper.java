package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Stand-in for com.leochuan's CenterSnapHelper (no registry serves it): snaps the nearest item to the centre.
 */
public class CenterSnapHelper extends LinearSnapHelper {
}
