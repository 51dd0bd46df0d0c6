/*
 * Configuration built from its nested Builder, which holds no settings; build passes the builder
 * itself to the constructor.
 */
package com.fc.app;

/**
 * description：App启动所需要的配置表
 */
public class AppConfig {
    private Builder builder;

    public AppConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {

        public Builder() {
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }


}
