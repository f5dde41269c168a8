package com.dalsaria.zenith.library.provider.bll.event;

/**
 * Slayers 事件
 */
public class ZenithSlayersEvent {

}
