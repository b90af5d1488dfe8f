// Stand-in for Fast Android Networking's ParsedRequestListener (com.androidnetworking.interfaces):
// the response parsed by Gson into the caller's type.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
