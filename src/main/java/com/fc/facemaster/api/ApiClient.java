package com.fc.facemaster.api;

import com.fc.facemaster.api.service.FaceService;
import com.fc.lib_common.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * One Retrofit service per interface, on the interface's BASE_URL or on the URL set in the
 * facemaster.api.url property.
 */
public class ApiClient {
    private static final Map<String, Object> services = new HashMap<>();

    public static FaceService getInstance() {
        return getService(FaceService.class);
    }

    public static FaceService getFaceService() {
        return getService(FaceService.class);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceClass) {
        String baseUrl = getBaseUrl(serviceClass);
        // Keyed by URL too, so a changed setting gets a client on the new URL.
        String key = serviceClass.getName() + " " + baseUrl;
        T service = (T) services.get(key);
        if (service == null) {
            service = RetrofitProvider.createRetrofit(baseUrl, ApiConfig.APP_KEY, ApiConfig.SECRET_KEY,
                    serviceClass.getSimpleName()).create(serviceClass);
            services.put(key, service);
        }
        return service;
    }

    private static String getBaseUrl(Class<?> serviceClass) {
        String url = System.getProperty(ApiConfig.BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            try {
                url = (String) serviceClass.getField("BASE_URL").get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(serviceClass.getName() + " has no BASE_URL", e);
            }
        }
        // Retrofit needs a base URL that ends in "/".
        return url.endsWith("/") ? url : url + "/";
    }
}
