package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's popup overlay: the stand-in map shows no popup.
 */
public class PopupOverlay extends Overlay {
    public void hidePop() {
    }
}
