package com.didi.sdk.business.view.base;

/** The common type of the business views (the serving page's component views). */
public interface IBaseView {
}
