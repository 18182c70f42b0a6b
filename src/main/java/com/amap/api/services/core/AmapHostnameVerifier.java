/*
 * Checks TLS hostnames by passing each check to the default verifier that HttpsURLConnection holds
 * when the call is made.
 */
package com.amap.api.services.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AmapHostnameVerifier implements HostnameVerifier {
	final HttpClientConfig owner;

	AmapHostnameVerifier(HttpClientConfig config) {
		this.owner = config;
	}

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		// The default is fetched on each call, so a later change to it applies here too.
		HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
		return verifier.verify(hostname, session);
	}
}
