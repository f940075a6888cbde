// Stand-in for the agent's database constants; the module names its tables and columns itself.
package com.tektools.constants;

public interface DbConstants {
}
