/*
 * Callback contract for image handling: failure, receiving a SideiItemDto, dismissing font.
 */
package com.jh.qgp.shophome.placer.imageInterface;

import com.jh.templateinterface.model.SideiItemDto;

public interface ImageInterFace {
	void isFail();

	void setImageSideiItemDto(SideiItemDto img);
	
	void dismissFont();

}
