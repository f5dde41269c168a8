package com.dalsaria.www.okhttp;

public final class R {
}
