package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.schoolCarLocation;

/**
 * 用于WheelView创建的adapter
 */
public interface WheelAdapter {
	/**
	 * 获取项目数量
	 * @return 数量
	 */
	public int getItemsCount();
	
	/**
	 * 获取一个项目的文字
	 * @param index 项目的位置
	 * @return 项目的文字
	 */
	public String getItem(int index);
	
	/**
	 * 获取最大的项目的长度
	 * @return maximum length
	 */
	public int getMaximumLength();
}
