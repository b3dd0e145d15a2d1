/*
 * Parses name=value settings written inside --{...} comments of a SQL text into a map when the
 * object is built, so later getParam calls are plain lookups.
 */
package com.nortezo.commons.sql;

import com.nortezo.commons.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlParameter {
	
	private String sql;
	private Map<String, String> params = new HashMap<String, String> ();
	
	
	public SqlParameter(String sql){
		this.sql = sql;
		init();
	}
	
	private void init(){
		
		// The lazy group stops at the first closing brace, and [\D\d] also matches line breaks.
		List<String> matchs = StringUtils.matchs(sql, "--\\{([\\D\\d]+?)\\}", 1);
		for(String match : matchs){
			String[] entrys = match.split(",");
			for(String entry : entrys){
				String[] values = entry.split("\\=");
				String key = values[0].trim();
				// An entry without '=' stores a null value, so lookups treat it as absent; a
				// repeated key keeps its last value; for "a=b=c" only "b" is kept.
				String value = values.length > 1 ? values[1].trim() : null;
				params.put(key, value);
			}
		}
	}
	
	public String getParam(String name){
		return params.get(name);
	}
	
	public String getParam(String name, String defValue){
		String value = params.get(name);
		return value != null ? value : defValue;
	}
	
	
	/**
	 * Prints "pip", then "PFWK_SERVER".
	 */
	public static void main(String[] args) {
		
		StringBuilder sql = new StringBuilder(512);
		sql.append("\n");
		sql.append("\n");
		sql.append("--{server=pip,table=PFWK_SERVER} \n");
		sql.append("SELECT TOP 1000 [server_id] \n");
		sql.append("      ,[server_url] \n");
		sql.append("      ,[description] \n");
		sql.append("  FROM [scpip_data_transform_udb_trunk].[dbo].[PFWK_SERVER] \n");
		
		SqlParameter parameter = new SqlParameter(sql.toString());
		System.out.println(parameter.getParam("server"));
		System.out.println(parameter.getParam("table"));

	}

}
