/*
 * Gives SimpleHttpClient's https scheme its sockets from a TLS SSLContext that uses the platform's
 * default key and trust managers. The truststore handed to the constructor reaches only the
 * superclass; both createSocket overrides ignore it and delegate to the context's socket factory.
 */
package com.yx116.layout.channelpay.sft.smc.http;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SmkSSLSocketFactory extends SSLSocketFactory {

	/**
	 * Initialised after super() returns, so it is available by the time the constructor body runs
	 * init.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public SmkSSLSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}

		//使用系统默认的证书信任验证
		sslContext.init(null, null, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}

}
