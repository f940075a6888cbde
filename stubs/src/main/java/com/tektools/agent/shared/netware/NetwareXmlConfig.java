// Stand-in for the agent's NetwareXmlConfig (one NRM category's config). Written by issue 5.
package com.tektools.agent.shared.netware;

public class NetwareXmlConfig {

    public NetwareXmlConfig() {
        throw new UnsupportedOperationException("the NetWare stand-in comes with issue 5");
    }
}
