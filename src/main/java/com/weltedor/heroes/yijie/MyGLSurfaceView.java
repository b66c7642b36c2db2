/*
 * Provides the game's GL surface view for AppActivity.onCreateView. The back key is consumed (the
 * method returns true) and becomes a doQuit request, and every other key goes to the Cocos2d-x
 * base view.
 */
package com.weltedor.heroes.yijie;

import android.content.Context;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

// Routes the back key to the activity's quit handling
class MyGLSurfaceView extends Cocos2dxGLSurfaceView {

    public MyGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AppActivity.getInstance().doQuit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
