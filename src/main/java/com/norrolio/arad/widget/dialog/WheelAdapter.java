package com.norrolio.arad.widget.dialog;

/**
 * Supplies the strings a wheel shows; indexes run from 0 to getItemsCount() minus one.
 */
public interface WheelAdapter {
	/**
	 * 获得数据的项目通过它的指数
	 * @param index item index
	 * @return item data或null
	 */
	public String getItem(int index);
	
	/**
	 * 获得项目数
	 * @return the items count
	 */
	public int getItemsCount();
	
	/**
	 * 获得{@link #getItem(int)}}最大字符串
	 * @return the maximum item length or -1 if no special length wanted
	 */
	public int getMaximumLength();
}
