// Stand-in for the agent's SAN constants; the module uses none of them by name.
package com.tektools.agent.shared.san;

public interface SanConstants {
}
