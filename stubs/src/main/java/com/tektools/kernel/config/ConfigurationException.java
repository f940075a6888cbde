// Stand-in for the agent kernel's configuration error.
package com.tektools.kernel.config;

public class ConfigurationException extends RuntimeException {

    public ConfigurationException(String message) {
        super(message);
    }
}
