package com.amap.api.services.core;

import javax.net.ssl.HostnameVerifier;

/** Stand-in for the search SDK's HTTP settings: the host name check of its HTTPS connections. */
class HttpClientConfig {
    final HostnameVerifier hostnameVerifier = new AmapHostnameVerifier(this);
}
