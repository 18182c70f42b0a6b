/*
 * Holds one HTTP request as built by HttpRequestBuilder: the constructor copies the builder's url,
 * method, headers, body and tag, and newBuilder goes the other way. The url stays a string until
 * toUrl or uri first needs it. Each parsed form is then kept in a volatile cache field so later
 * calls reuse it.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import okhttp3.RequestBody;

/** An HTTP request. Instances of this class are immutable if their {@link #body} is null or itself immutable. */
public final class HttpRequest {
	final String url;
	final String method;
	final Headers headers;
	final RequestBody body;
	final Object tag;

	/**
	 * Starts as whatever the builder had cached, possibly null; toUrl fills it on first need.
	 */
	volatile URL cachedUrl;
	/**
	 * Filled by uri on its first success; a failed conversion leaves it null, so the next call
	 * tries again.
	 */
	private volatile URI cachedUri;


	HttpRequest(final HttpRequestBuilder builder) {
		this.url = builder.url;
		this.method = builder.method;
		// Headers are frozen at construction, so later edits to the builder do not reach this
		// request.
		this.headers = new Headers(builder.headers);
		this.body = builder.body;
		// With no tag given, the request is its own tag, so the tag is never null.
		this.tag = builder.tag != null ? builder.tag : this;
		this.cachedUrl = builder.cachedUrl;
	}


	/** 获取URL, 并缓存. */
	private URL toUrl() {

		try {
			// A race may build the URL twice from the same string. Either result is equivalent, so
			// the volatile cache needs no lock.
			URL result = cachedUrl;
			return result != null
					? result
							: (cachedUrl = new URL(url));
		} catch (MalformedURLException e) {
			// A bad URL string surfaces as an unchecked exception on first use, not at
			// construction.
			throw new RuntimeException("Malformed URL: " + url, e);
		}
	}


	/** Returns the last value of the header {@code name}, or null. */
	public String header(final String name) {
		// The lookup and its matching rules are those of Headers.value.
		return headers.value(name);
	}


	/**
	 * @return 请求的URI
	 * @throws IOException 如果URL不能转换为URI
	 */
	public URI uri() throws IOException {
		try {
			URI result = cachedUri;
			if (result != null) return result;
			UriUtil.get();
			// The URI is derived from the cached URL, so a malformed url string throws the
			// unchecked exception from toUrl here, not an IOException.
			return cachedUri = UriUtil.toUri(toUrl());
		} catch (URISyntaxException e) {
			// Only the message of the syntax error is kept in the IOException.
			throw new IOException(e.getMessage());
		}
	}


	/** 获取请求URL. */
	public String url() { return url; }


	/** @return 请求的方法: "GET", "POST"等 */
	public String method() { return method; }


	/** @return 请求的所有头部消息 */
	public Headers headers() { return headers; }


	/** @return {@link RequestBody} 如果没有, 返回null */
	public RequestBody body() { return body; }


	/** 获取基于此实例的RequestBuilder. */
	public HttpRequestBuilder newBuilder() { return new HttpRequestBuilder(this); }


	@Override
	public String toString() {
		// A self tag is printed as null. Calling toString on this from inside toString would
		// recurse without end.
		return "Request{method="
				+ method
				+ ", url="
				+ url
				+ ", tag="
				+ (tag != this ? tag : null)
				+ '}';
	}
}
