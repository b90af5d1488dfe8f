// Stand-in for Fast Android Networking's StringRequestListener (com.androidnetworking.interfaces).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(java.lang.String response);

    void onError(ANError anError);
}
