/*
 * Callback that receives the position of a tapped indicator thumbnail.
 */
package com.telvavio.appkomikindonew.tester;

public interface imageIndicatorListener {

    void onImageIndicatorClicked(int ImagePosition);
}
