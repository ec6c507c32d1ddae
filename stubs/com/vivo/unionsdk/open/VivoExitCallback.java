// Stand-in for vivo's game SDK (outside code that can't be had): the answer to its exit dialog.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
