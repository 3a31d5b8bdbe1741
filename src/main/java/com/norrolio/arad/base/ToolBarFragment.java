package com.norrolio.arad.base;

/**
 * Base of the fragments that carry their own header (the tab pages): the subclass inflates its
 * view and binds its header; the presenter, model and progress dialog are BaseFragment's.
 */
public abstract class ToolBarFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {
}
