/*
 * Holds the list data as a JSON string whose items array pairs an id with display text. Ids 1 to
 * 14 are the entries that IntroduceContent maps to rawIds, in the same order. Ids from 100 up hold
 * the texts that IntroduceAdapter matches to style section headers or starred rows.
 */
package com.CaldaRo;

public class IntroduceConst {
	public static final String jsonData = "{\"items\":[{\"id\":\"100\",\"content\":\"一类疫苗\"},"
			+ "{\"id\":\"1\",\"content\":\"乙肝疫苗\"},{\"id\":\"2\",\"content\":\"结核-卡介苗\"},"
			+ "{\"id\":\"3\",\"content\":\"脊髓灰质炎疫苗\"},{\"id\":\"4\",\"content\":\"白百破疫苗\"},"
			+ "{\"id\":\"5\",\"content\":\"麻疹疫苗\"},{\"id\":\"6\",\"content\":\"麻腮风疫苗\"},"
			+ "{\"id\":\"7\",\"content\":\"乙脑疫苗\"},{\"id\":\"8\",\"content\":\"流脑A群疫苗\"},{\"id\":\"9\",\"content\":\"甲肝疫苗\"},"
			+ "{\"id\":\"101\",\"content\":\"*接种程序根据现行的《扩大国家免疫规划实施方案》编写，仅供参考。具体情况请咨询专业人士。\"},"
			+ "{\"id\":\"102\",\"content\":\"二类疫苗（部分）\"},"
			+ "{\"id\":\"10\",\"content\":\"肺炎球菌结合疫苗\"},{\"id\":\"11\",\"content\":\"B型流感嗜血杆菌疫苗(Hib疫苗)\"},"
			+ "{\"id\":\"12\",\"content\":\"轮状病毒疫苗\"},{\"id\":\"13\",\"content\":\"水痘疫苗\"},"
			+ "{\"id\":\"14\",\"content\":\"流感疫苗\"},{\"id\":\"103\",\"content\":\"*接种程序根据现有疫苗说明书编写，仅供参考。具体情况请咨询专业人士。\"}]}";
}
