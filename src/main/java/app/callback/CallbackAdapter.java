/*
 * Adapter whose onRequested callback forwards to the controller by calling z with z_2.a.
 */
package app.callback;

import jk.z_2;

/**
 * 回调适配器
 */
public final class CallbackAdapter implements l5.d_2.a_2 {

    public final il.h_2 controller;

    public CallbackAdapter(il.c_2 controller) {
        this.controller = controller;
    }

    @Override
    public void onRequested() {
        controller.z(z_2.a);
    }
}
