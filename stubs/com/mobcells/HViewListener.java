// Stand-in for the mobcells ad SDK: receives the gate's result code.
package com.mobcells;

public interface HViewListener {
    void onFinish(int resultCode);
}
