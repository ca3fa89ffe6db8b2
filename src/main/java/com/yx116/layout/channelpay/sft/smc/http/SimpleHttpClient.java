/*
 * Wraps one Apache HttpClient, set up once in the constructor, behind helpers that send GET, form
 * POST, JSON and raw-string POST requests. Each helper builds an HttpGet or HttpPost and passes it
 * to execute with the StringResponseHandler, so a normal result is the response body as text.
 * Network failures are not thrown; they come back as an error JSONObject, so callers can receive
 * two result types. A shared instance is created when the class loads and returned by INSTANCE,
 * and the thread-safe connection manager lets that one instance serve several threads.
 */
package com.yx116.layout.channelpay.sft.smc.http;

import android.net.Uri;
import android.os.Bundle;

import com.pudding.log.Logger;
import com.ylwl.fixpatch.AntilazyLoad;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleHttpClient {
	
	private final static String TAG = SimpleHttpClient.class.getSimpleName();

	/**
	 * Built in the static block, so if the constructor throws, class initialisation fails and
	 * INSTANCE is never usable.
	 */
	private static SimpleHttpClient simpleHttpClient;
	
	static {
		simpleHttpClient = new SimpleHttpClient();
	}
	
	/**
	 * Returns the eager shared instance; the public constructors still allow separate instances
	 * with their own connection pools.
	 */
	public static SimpleHttpClient INSTANCE() {
		return simpleHttpClient;
	}
	
    /**
     * Assigned only at the end of the constructor's try block, so a constructed object always has
     * a client.
     */
    protected HttpClient client;

    private ResponseHandler<String> responseHandler = new StringResponseHandler(this);

    /**
     * Passes a null user agent, so the library's default User-Agent is kept.
     */
    public SimpleHttpClient() {
        this(null);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * @param userAgent
     * @see HttpProtocolParams#setUserAgent(HttpParams, String)
     */
    public SimpleHttpClient(String userAgent) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    	Logger.i("SimpleHttpClient Init HttpClient...");
        HttpParams params;
        SchemeRegistry schemeRegistry;
        SSLSocketFactory sslFactory;
        KeyStore truststore;
        ClientConnectionManager cm;
 
        try {
        	//设置http参数信息
            params = new BasicHttpParams();
            // Connect timeout 60 s, read timeout 30 s, 16 KB socket buffer; redirects are not
            // followed, so a 3xx response reaches the handler unchanged.
            HttpConnectionParams.setStaleCheckingEnabled(params, true);
            HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
            HttpConnectionParams.setSoTimeout(params, 30 * 1000);
            HttpConnectionParams.setSocketBufferSize(params, 16 * 1024);
            HttpClientParams.setRedirecting(params, false);
            HttpClientParams.setAuthenticating(params, false);
            if (userAgent != null) {
                HttpProtocolParams.setUserAgent(params, userAgent);
            }
            
            //设置客户端请求方式参数信息
            schemeRegistry = new SchemeRegistry();
            PlainSocketFactory plainSocketFactory = PlainSocketFactory.getSocketFactory();
            schemeRegistry.register(new Scheme("http", plainSocketFactory,80));
            
            //设置http安全请求SSL证书信息 
            //此处使用空值填充
            truststore = KeyStore.getInstance(KeyStore.getDefaultType()); 
            //不设置密码
            truststore.load(null, null);
            // load(null, null) yields an empty keystore that goes to the superclass constructor,
            // while SmkSSLSocketFactory creates its sockets from its own TLS context.
            sslFactory = new SmkSSLSocketFactory(truststore);
            X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            sslFactory.setHostnameVerifier(hostnameVerifier);
            // This sets the process-wide default verifier for every HttpsURLConnection, not only
            // this client.
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
            schemeRegistry.register(new Scheme("https", sslFactory, 443));
 
            //使用线程安全的connection manager
            cm = new ThreadSafeClientConnManager(params, schemeRegistry);
 
            // Requests run on the shared ThreadSafeClientConnManager, so concurrent calls each
            // lease their own connection.
            client = new DefaultHttpClient(cm, params);
        } catch (Exception e) {
        	// 不留下一个null的client，初始化失败直接报出原因
        	throw new IllegalStateException("SimpleHttpClient init failed", e);
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty Bundle, so callers must check first, as
     * sendPostMessage does; a non-String value becomes a null value because getString is used.
     */
    private static List<NameValuePair> getParamsList(final Bundle paramsMap) {
        if (paramsMap == null || paramsMap.size() == 0) {
            return null;
        }
 
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        for (String key : paramsMap.keySet()){
            params.add(new BasicNameValuePair(key, paramsMap.getString(key)));
        }
 
        return params;
    }
    
    /**
     * Expects "k1=v1&k2=v2". Each pair is split only at its first "=", so "a=b=c" yields key "a"
     * with value "b=c"; a key with no "=" gets an empty value, and empty pieces are skipped.
     */
    private List<NameValuePair> getParamsList(final String paramsMap) {
	    // String.split drops trailing empty pieces, so "a=1&" gives only "a=1", while "&a=1" gives
	    // a leading "" that the length check skips.
	    String[] kv = paramsMap.split("&");
	    List<NameValuePair> nvps = new ArrayList<NameValuePair> (); 
	    for (String s : kv){
	    	if (s.length() == 0) {
	    		continue;
	    	}
	    	// 只按第一个"="拆分，值中可能含有"="
	    	String[] keyValue = s.split("=", 2);
	    	nvps.add(new BasicNameValuePair(keyValue[0], keyValue.length > 1 ? keyValue[1] : ""));
	    }
        return nvps;
    }
    
    /**
     * @param responseHandler 为null时直接返回HttpResponse
     */
    public <T> T execute(HttpUriRequest request, ResponseHandler<T> responseHandler) {
    	Logger.i("SimpleHttpClient HttpClient execute request...");
        // The casts are unchecked: a null handler yields the raw HttpResponse, otherwise whatever
        // the handler returns, normally a String.
        try {
            if (responseHandler == null) {
                return (T) (client.execute(request));
            } else {
                return (T) (client.execute(request, responseHandler));
            }
        } catch (ConnectTimeoutException e) {
            JSONObject json;
            try {
                // org.json's parser accepts single-quoted strings, so this literal parses; if it
                // ever failed, null would be returned.
                json = new JSONObject("{'status':'ERROR','result':{'code':'-9997','message':'网络连接超时，请您重新尝试'}}");
                Logger.i("SimpleHttpClient HttpClient execute request...网络连接超时-9997");
            } catch (JSONException e1) {
                json = null;
                e1.printStackTrace();
            }
            return (T) json;
        } catch (ClientProtocolException e) {
            JSONObject json;
            try {
                json = new JSONObject("{'status':'ERROR','result':{'code':'-9998','message':'网络连接超时，请您重新尝试'}}");
                Logger.i("SimpleHttpClient HttpClient execute request...网络连接超时-9998");
            } catch (JSONException e1) {
                json = null;
                e1.printStackTrace();
            }
            return (T) json;
        } catch (IOException e) {
            JSONObject json;
            try {
                json = new JSONObject("{'status':'ERROR','result':{'code':'-9999','message':'网络连接超时，请您重新尝试'}}");
                Logger.i("SimpleHttpClient HttpClient execute request...网络连接超时-9999");
            } catch (JSONException e1) {
                json = null;
                e1.printStackTrace();
            }
            return (T) json;
        }
    }
    
    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }
 
    /**
     * The uri is passed to HttpGet unchanged, so it must already be a valid, encoded URI.
     */
    public <T> T sendGetMessage(final String uri) {
    	Logger.i("SimpleHttpClient sendGetMessage, uri: " + uri);
        return (T) execute(new HttpGet(uri), getResponseHandler());
    }
    
   /**
    * Keys are appended raw and only values are encoded; a null value turns into "null". Since "?"
    * is always added, uri must not already hold a query.
    */
   public <T> T sendGetMessage(final String uri, Bundle paramsMap) {
	   Logger.i("SimpleHttpClient sendGetMessage, uri: " + uri + " paramsMap: " + paramsMap);
       StringBuilder sb = new StringBuilder(uri);
       boolean hasParams = paramsMap != null && paramsMap.size() != 0;
       if (hasParams) {
	       sb.append("?");
           for (String key : paramsMap.keySet()){
	           sb.append(key + "=" + Uri.encode(String.valueOf(paramsMap.get(key))) + "&");
           }
       }
 
       // 去掉末尾多余的"&"
       String newUri = hasParams ? sb.substring(0, sb.length() - 1) : sb.toString();
       HttpGet httpGet = new HttpGet(newUri);
       // Gives the request an empty parameter set of its own.
       httpGet.setParams(new BasicHttpParams());
       return (T) execute(httpGet, getResponseHandler());
    } 
   
    public <T> T sendPostMessage(final String uri, final Bundle paramsMap) throws UnsupportedEncodingException {
        Logger.i("SimpleHttpClient sendPostMessage, uri: " + uri + " params: " + paramsMap);
        HttpPost httpPost = new HttpPost(uri);
        // With a null or empty Bundle the POST is sent with no body.
        if (paramsMap != null && !paramsMap.isEmpty())
            httpPost.setEntity(new UrlEncodedFormEntity(getParamsList(paramsMap),"utf-8"));
        return (T) execute(httpPost, getResponseHandler());
    }
 
    public <T> T sendPostMessage(final String uri, String paramsMap) throws UnsupportedEncodingException {
    	Logger.i("SimpleHttpClient sendPostMessage, uri: " + uri + " paramsMap: " + paramsMap);
        HttpPost httpPost = new HttpPost(uri);
        if (paramsMap != null) {
        	// This UrlEncodedFormEntity constructor uses HttpClient's default ISO-8859-1 charset,
        	// unlike the UTF-8 overloads. Values are encoded again, so an already encoded "%20" is
        	// sent as "%2520".
        	UrlEncodedFormEntity entity = new UrlEncodedFormEntity(getParamsList(paramsMap));
            httpPost.setEntity(entity); 
        }
        return (T) execute(httpPost, getResponseHandler());
    }
 
    /**
     * Sends the JSON text as UTF-8 with type application/json, and unlike the other helpers logs
     * nothing.
     */
    public <T> T sendJsonString(final String uri, final String jsonString) throws UnsupportedEncodingException {
        HttpPost httpPost = new HttpPost(uri);
        if (jsonString != null) {
            StringEntity entity = new StringEntity(jsonString, "utf-8");
            entity.setContentType("application/json");
            httpPost.setEntity(entity);
        }
        return (T) execute(httpPost, getResponseHandler());
    }
    
    /**
     * The string goes out exactly as given, so the caller must encode it; the explicit
     * Content-Type header takes precedence over the entity's own text/plain type.
     */
    public <T> T sendPostStringForm(final String uri, String paramsString) throws UnsupportedEncodingException {
        HttpPost httpPost = new HttpPost(uri);
        if (paramsString != null) {
        	httpPost.setHeader(new BasicHeader("Content-Type", "application/x-www-form-urlencoded"));
    		httpPost.setHeader("Accept", "*/*");
    		StringEntity entity = new StringEntity(paramsString,"utf-8");
            httpPost.setEntity(entity);
        }
        return (T) execute(httpPost, getResponseHandler());
    }
    
    public <T> T sendPostStringForm(final String uri, final List<BasicNameValuePair> list) throws IOException {
        HttpPost httpPost = new HttpPost(uri);
        // Headers and body are set only for a non-null list; an empty list still sends the form
        // headers with an empty body.
        if (list != null) {
        	httpPost.setHeader(new BasicHeader("Content-Type", "application/x-www-form-urlencoded"));
    		httpPost.setHeader("Accept", "*/*");
            httpPost.setEntity(new UrlEncodedFormEntity(list,"UTF-8"));
        }
        return (T) execute(httpPost, getResponseHandler());
    }
}
