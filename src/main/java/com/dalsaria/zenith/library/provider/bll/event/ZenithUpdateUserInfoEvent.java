/*
 * Serializable type with no fields or methods, so instances carry nothing beyond their type.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import java.io.Serializable;

public class ZenithUpdateUserInfoEvent implements Serializable {
}
