// Stand-in for the agent's TekObject: an object the data model keeps under a key.
package com.tektools.datamodel;

public interface TekObject {

    String getKey();
}
