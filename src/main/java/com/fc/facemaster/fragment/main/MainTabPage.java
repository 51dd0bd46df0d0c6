/*
 * Contract for a main tab page that can be asked to reload its content.
 */
package com.fc.facemaster.fragment.main;

public interface MainTabPage {
    /**
     * 刷新页面
     */
    void resetTab();
}
