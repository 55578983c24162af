/*
 * Stand-in for the VegaLayoutManager library, which no registry here serves. It hands the layout
 * on to recyclerview's own vertical LinearLayoutManager, without the library's scroll effect.
 */
package com.stone.vega.library;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VegaLayoutManager extends LinearLayoutManager {
    public VegaLayoutManager() {
        // LinearLayoutManager does not use the context it is given.
        super(null);
    }
}
