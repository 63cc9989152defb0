package app.storage;

import java.io.IOException;

/**
 * 存储访问
 */
public interface StorageAccess {

    //写入
    void write(String key, String value) throws IOException;

    //读取
    String read(String key);

}
