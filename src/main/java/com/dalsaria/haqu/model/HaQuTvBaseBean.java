/*
 * Declares an empty serializable class with no fields or behaviour of its own.
 */
package com.dalsaria.haqu.model;

import java.io.Serializable;

public class HaQuTvBaseBean implements Serializable {
}
