package com.brivotor.lib.menu;

/**
 * What a menu entry does when chosen.
 */
public interface A5MenuCmd {
    /**
     * A5Menu's command opens its URL in a viewing activity.
     */
    void action();
}
