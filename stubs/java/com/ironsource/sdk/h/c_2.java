// Stand-in for the ironSource SDK's download file handle: a plain java.io.File.
package com.ironsource.sdk.h;

import java.io.File;

public class c_2 extends File {
    public c_2(String parent, String name) {
        super(parent, name);
    }
}
