// Stand-in for the agent's per-parser settings: whether its data is rolled up.
package com.tektools.agent.parser;

public class ConfigParserSettings {

    private boolean m_IsRollupOn;

    public boolean isRollupOn() {
        return m_IsRollupOn;
    }

    public void setIsRollupOn(boolean isRollupOn) {
        m_IsRollupOn = isRollupOn;
    }
}
