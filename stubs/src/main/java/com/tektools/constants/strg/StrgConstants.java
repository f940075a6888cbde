// Stand-in for the agent's storage constants; the module uses none of them by name.
package com.tektools.constants.strg;

public interface StrgConstants {
}
