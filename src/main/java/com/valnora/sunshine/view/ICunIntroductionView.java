/*
 * A single callback with the server message after an edit is saved.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;

public interface ICunIntroductionView extends IBaseView {
    void loadEditComplete(String message);
}
