package com.touchmenotapps.widget.radialmenu.semicircularmenu;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the semicircular radial menu widget's item (served by no registry here): an id, an
 * icon and a text, and what to do when it is pressed.
 */
public class SemiCircularRadialMenuItem {

    public interface OnSemiCircularRadialMenuPressed {
        void onMenuItemPressed();
    }

    private final String menuID;
    final Drawable icon;
    final String text;
    OnSemiCircularRadialMenuPressed onPressed;

    public SemiCircularRadialMenuItem(String id, Drawable icon, String text) {
        this.menuID = id;
        this.icon = icon;
        this.text = text;
    }

    public String getMenuID() {
        return menuID;
    }

    public void setOnSemiCircularRadialMenuPressed(OnSemiCircularRadialMenuPressed listener) {
        onPressed = listener;
    }
}
