/*
 * Builds the fixed list of drug categories offered for browsing, each entry a map with the display
 * name under "data" and the category id under "id". Every call returns a fresh ArrayList, so a
 * caller may reorder or edit it without affecting other callers. List position sets the display
 * order and has nothing to do with the id: the first entry has id 22, the second 17. Ids are
 * stored as strings, ready to be appended to a request.
 */
package cn.selmerex.com.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FenleidataUtil {
    /**
     * 药品分类的数据集合
     */
    public static List<HashMap<String,String>> getlist() {
        // 分类名称和分类id的list集合
        List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

        // A new HashMap is created before each entry; adding the same map twice would make both
        // list slots show whatever values were written last.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("data", "感冒发热");
        map.put("id", "22");
        data.add(map);

        // Ids 17, 14 and 22 must stay equal to URL_YAOPIN_CHANGBEI, URL_YAOPIN_ERTONG and
        // URL_YAOPIN_GANMAO in GlobalConsts.
        map = new HashMap<String, String>();
        map.put("data", "家庭常备");
        map.put("id", "17");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "儿科用药");
        map.put("id", "14");
        data.add(map);
        map = new HashMap<String, String>();
        map.put("data", "抗寄生虫类");
        map.put("id", "5");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "妇科用药");
        map.put("id", "15");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "男科用药");
        map.put("id", "16");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "肾相关药品");
        map.put("id", "10");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "心脑血管");
        map.put("id", "12");
        data.add(map);
        map = new HashMap<String, String>();
        map.put("data", "呼吸系统类");
        map.put("id", "18");
        data.add(map);
        map = new HashMap<String, String>();
        map.put("data", "肠胃用药");
        map.put("id", "20");
        data.add(map);
        map = new HashMap<String, String>();
        map.put("data", "维生素及营养类");
        map.put("id", "13");
        data.add(map);
        map = new HashMap<String, String>();
        map.put("data", "皮肤用药");
        map.put("id", "21");
        data.add(map);
        map = new HashMap<String, String>();
        map.put("data", "五官用药");
        map.put("id", "19");
        data.add(map);
        map = new HashMap<String, String>();
        map.put("data", "精神相关药品");
        map.put("id", "8");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "性病用药");
        map.put("id", "1");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "血液疾病类");
        map.put("id", "3");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "抗结核及麻风类");
        map.put("id", "2");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "风湿免疫科");
        map.put("id", "6");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "肿瘤科药品");
        map.put("id", "7");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "水电解质及酸碱药品");
        map.put("id", "4");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "内分泌失常药品");
        map.put("id", "9");
        data.add(map);

        map = new HashMap<String, String>();
        map.put("data", "肝胆胰用药");
        map.put("id", "11");
        data.add(map);

        // Ids 1 to 22 each appear exactly once earlier in the list, and these last two, 203 and
        // 201, lie outside that run, so code must not assume the ids are contiguous or below 23.
        map = new HashMap<String, String>();
        map.put("data", "手术用药");
        map.put("id", "203");
        data.add(map);
        map = new HashMap<String, String>();
        map.put("data", "其他药品");
        map.put("id", "201");
        data.add(map);
        // The returned list holds 24 entries.
        return data;
    }
}
