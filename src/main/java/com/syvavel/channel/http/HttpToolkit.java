/*
 * Performs HTTP GET and form-encoded POST requests through an HttpClient obtained from
 * SSLSocketFactoryEx and returns the response body as a string. The one-argument doGet and the
 * two-argument doPost wrap their timed variants, making up to three attempts with the default
 * timeout and turning the last failure into a BaseYLException. The timed variants log the request,
 * reject any status other than 200, and rethrow each failure as a new exception carrying a fixed
 * network-unstable message. dataSwitch then maps the returned JSON onto a caller-supplied class
 * with Gson.
 */
package com.syvavel.channel.http;

import com.google.gson.Gson;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 网络层，提供Get、Post实现，负责完成网络访问，不能访问VIEW。
 */
public class HttpToolkit {

    /**
     * The timeout is given separately to connecting and to socket reads, so it is not a cap on the
     * whole request.
     */
    private static final int DEFAULT_TIMEOUT = 15 * 1000;// 整体加载数据超时时间，单位毫秒。

    public static String doGet(String url) throws BaseYLException {
        // Counts failed attempts, with no pause between them. Trace: the first and second failures
        // leave the count at 1 and 2 and loop again; the third makes it 3 and throws, so at most
        // three requests are sent. Any exception, including a non-200 status, triggers another
        // attempt.
        int requestNum = 0;
        while (true) {
            try {
                return doGet(url, DEFAULT_TIMEOUT);
            } catch (Exception e) {
                requestNum++;
                if (requestNum >= 3) {
                    throw new BaseYLException("您的网络不稳定，请确认网络环境后再尝试");
                }
            }
        }
    }

    public static String doGet(String url, int timeout) throws Exception {
        try {
            LogUtil.i("Get请求地址：   " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BufferedReader in = null;
        String resultStr;
        // 定义HTTP Get请求  
        try {
            HttpClient client = SSLSocketFactoryEx.getNewHttpClient();
            // The same timeout bounds both the connect phase and each blocking read of the
            // response.
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeout);
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeout);

            HttpGet request = new HttpGet();
            request.setURI(new URI(url));

            // 发送请求并等待响应  
            HttpResponse response = client.execute(request);

            // 读返回数据  
            int responseCode = response.getStatusLine().getStatusCode();
            // Any other status, such as 201 or 404, is turned into a SocketTimeoutException so
            // that it reaches the matching catch below and leaves with the common message.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // 200以外的，都结束请求
                LogUtil.i("  Get  httpCode：   "+responseCode);
                throw new SocketTimeoutException();
            }
            InputStream is = response.getEntity().getContent();
            in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            // The body is read as UTF-8 whatever charset the server declares. Lines are rejoined
            // with the platform line separator, so a non-empty body ends with one separator and
            // its original line endings are replaced.
            StringBuffer sb = new StringBuffer("");
            String line;
            String NL = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line + NL);
            }
            in.close();
            resultStr = sb.toString();
            LogUtil.i("  Get请求返回：    " + resultStr);
        } catch (SocketException e) {
            e.printStackTrace();
            throw new SocketException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (UnknownHostException e) {  //客户端无法识别服务器地址（包括服务器名、服务器IP地址、端口号等）
            e.printStackTrace();
            throw new UnknownHostException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw new SocketTimeoutException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only on success, because every catch rethrows; that is why resultStr needs no
        // initial value.
        return resultStr;
    }


    public static String doPost(String url, List<NameValuePair> params) throws BaseYLException {
        // Same retry scheme as doGet: up to three attempts, and the third failure becomes a
        // BaseYLException.
        int requestNum = 0;
        while (true) {
            try {
                return doPost(url, params, DEFAULT_TIMEOUT);
            } catch (Exception e) {
                requestNum++;
                if (requestNum >= 3) {
                    throw new BaseYLException("您的网络不稳定，请确认网络环境后再尝试");
                }
            }
        }
    }

    public static String doPost(String url, List<NameValuePair> params, int timeout)
            throws Exception {
        String urlstring = "";
        HttpPost httpRequest = new HttpPost(url);
        if (params != null) {
            try {
                // 设置编码
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

                // Builds a query-string form of the request for logging only; the body actually
                // sent is the entity set above. Only a pair named exactly "password" is masked, so
                // username=a, password=b logs as url?username=a&password=***.
                urlstring = urlstring + url;
                for (int i = 0; i < params.size(); i++) {
                    // 日志中不输出密码
                    String value = "password".equals(params.get(i).getName()) ? "***" : params.get(i).getValue();
                    if (i == 0) {
                        urlstring = urlstring + "?"
                                + params.get(i).getName() + "=" + value;
                    } else {
                        urlstring = urlstring + "&" + params.get(i).getName() + "="
                                + value;
                    }
                }
                try {
                    LogUtil.i("  post请求拼接地址：   " + urlstring);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new UnsupportedEncodingException("您的网络不稳定，请确认网络环境后再尝试");
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new IllegalStateException("您的网络不稳定，请确认网络环境后再尝试");
            } catch (Exception e) {
                e.printStackTrace();
                throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
            }
        } else {
            try {
                LogUtil.i("  post请求拼接地址：   " + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HttpResponse httpResponse;
        // 内层抛出的异常最终统一转换为网络不稳定的提示
        try {
            try {
                HttpClient client = SSLSocketFactoryEx.getNewHttpClient();
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeout);
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeout);

                httpResponse = client.execute(httpRequest);
                // A non-200 status throws a plain Exception, which skips the IOException catches
                // below and is handled by the outer catch Exception.
                if (httpResponse.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK) {
                    LogUtil.i("  post  httpCode：   "+httpResponse.getStatusLine().getStatusCode());
                    throw new Exception("您的网络异常，请确认网络环境后再尝试");
                }
                // Decodes with the charset the response entity declares, falling back to the
                // library default, unlike doGet, which always uses UTF-8.
                String response = EntityUtils.toString(httpResponse.getEntity());
                LogUtil.i("  post请求返回：   " + response);
                return response;
            } catch (UnknownHostException e) {
                e.printStackTrace();
                throw new UnknownHostException("您的网络异常，请确认网络环境后再尝试");
            } catch (IOException e) {
                e.printStackTrace();
                throw new IOException("您的网络不稳定，请确认网络环境后再尝试");
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new IllegalStateException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
        }
    }


    /**
     * 对即将获取到的json数据作类映射
     *
     * @param result  要被映射的json字符串
     * @param classes 参照类
     * @return 返回映射好的实体类对象
     */
    public static Object dataSwitch(String result, Class<?> classes) {
        // If Gson throws, for example on malformed JSON, the raw string is returned instead of an
        // instance of classes. Callers that cast the result, as RequestApi does, therefore need
        // the body to parse.
        Object o = null;
        try {
            Gson gson = new Gson();
            o = gson.fromJson(result, classes);
        } catch (Exception e) {
            e.printStackTrace();
            o = result;
        }
        return o;
    }

}
