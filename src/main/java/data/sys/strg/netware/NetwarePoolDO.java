/*
 * Holds the attributes of a Netware storage pool as text, keyed by pool name, and fills itself by
 * copying properties from another pool object. Every attribute, including sizes, counts and
 * percentages, is kept as a String exactly as set, with no parsing or checking of values.
 */
package data.sys.strg.netware;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

public class NetwarePoolDO extends DataModel implements TekObject {
	private static final long serialVersionUID = -2668582223817258487L;

	
	private String name;
	
	
	/**
	 * Numeric-looking attributes stay strings, so conversion and handling of non-numeric text is
	 * left to whoever reads them.
	 */
	private String block_size;
	private String enabled_attributes;
	private String free_size;
	private String percent_free_space;
	private String rebuild_count;
	private String size;
	private String pool_state;
	private String pool_id;

	
	public NetwarePoolDO(){		
		;
	}


	/* (non-Javadoc)
	 * @see com.tektools.datamodel.DataModel#populateFrom(com.tektools.datamodel.TekObject)
	 */
	@Override
	public DataModel populateFrom(TekObject obj) {
		// The cast requires the argument to be a NetwarePoolDO; any other TekObject throws
		// ClassCastException.
		NetwarePoolDO poolDO = (NetwarePoolDO)obj;

		copyProperties(this, poolDO);
		
		return this;
	}
	
    /**
     * The pool name alone is the key, so two pools with the same name share a key, and a null name
     * gives a null key.
     */
    public String getKey(){
    	return name;
    }

	public String getName() {
		return name;
	}

	public void setName(String pool_name) {
		this.name = pool_name;
	}	
	public void setBlock_size(String block_size) {
            this.block_size = block_size;
    }

    public void setEnabled_attributes(String enabled_attributes) {
        this.enabled_attributes = enabled_attributes;
    }

    public void setFree_size(String free_size) {
        this.free_size = free_size;
    }

    public void setPercent_free_space(String percent_free_space) {
        this.percent_free_space = percent_free_space;
    }

    public void setRebuild_count(String rebuild_count) {
        this.rebuild_count = rebuild_count;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setPool_state(String pool_state) {
        this.pool_state = pool_state;
    }

    public void setPool_id(String pool_id) {
        this.pool_id = pool_id;
    }

    public String getBlock_size() {
        return block_size;
    }

    public String getEnabled_attributes() {
        return enabled_attributes;
    }

    public String getFree_size() {
        return free_size;
    }

    public String getPercent_free_space() {
        return percent_free_space;
    }

    public String getRebuild_count() {
        return rebuild_count;
    }

    public String getSize() {
        return size;
    }

    public String getPool_state() {
        return pool_state;
    }

    public String getPool_id() {
        return pool_id;
    }

}
