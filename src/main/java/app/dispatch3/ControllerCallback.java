/*
 * Session command handler that picks one player call by mode: 0 calls W, 1 calls L0, and any other
 * value calls stop on controller.g.s. The controller info passed to b is ignored, so every caller
 * gets the same action.
 */
package app.dispatch3;

public final class ControllerCallback implements androidx.media3.session.z_2.g_2 {

    public final int mode;
    public final androidx.media3.session.z_2 controller;

    public ControllerCallback(androidx.media3.session.z_2 controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void b(androidx.media3.session.x_2.e_2 e_) {
        int mode = this.mode;
        androidx.media3.session.z_2 controller = this.controller;
        switch (mode) {
            case 0:
                controller.g.s.W();
                break;
            case 1:
                controller.g.s.L0();
                break;
            default:
                controller.g.s.stop();
                break;
        }
    }
}
