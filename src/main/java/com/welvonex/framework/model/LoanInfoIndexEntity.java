package com.welvonex.framework.model;

import java.io.Serializable;
import java.util.List;

public class LoanInfoIndexEntity  implements Serializable{
    public String loan_pro_id;//贷款记录id
    public String loan_pro_logo_url;//贷款产品logo url 
    public String loan_pro_name;//贷款产品名称
    public String loan_pro_slogan;//贷款产品标语
    public String recommend_desc;//结尾的推荐语
    public float agency_fee;//float   居间费率
    public float loan_year_rate;//float  年贷款 利率  永远都有值
    /**
     * Selects the period of loan_rate: 1 daily, 2 monthly, 3 yearly. loan_year_rate stays annual
     * regardless.
     */
    public int loan_rate_type;//1：日利率2：月利率 3：年利率
    public float loan_rate;// :贷款利率 展示用
    public int loan_deadline_type;//贷款期限类型
    public String loan_deadline_str;// string 最大贷款期限自定义限制
    /**
     * Credit bounds are long, so amounts beyond the int range fit. loan_credit_str holds a custom
     * range text.
     */
    public long loan_min_credit;//最小额度
    public long loan_max_credit;//最大额度
    public String loan_credit_str; //String 贷款额度自定义限制区间
    public List<String> loan_process;// list[string]  贷款流程 表示方式为{“在线申请”，“实名制认证”，“通讯录上传”， “待审核”， “待放款”
    public List<String> loan_need_data;// list[string] 申之所要数据表示方式为{“二代身份证件”，“手机运营商”，“信用卡”，“保单证明”}
    public int apply_is_full;// integer 借贷申请页资料填写是否完整 需向后台请求
    public String hot_label;// String 热门标签
    public boolean isSel;//是否选中
    public String run_address_name;//正在经营地址
    public List<String> loan_condition;// list[string]   贷款条件  不是必须但是有时候需要显示不然list不显示的
    public float min_loan_rate;// float 最低利率
    /**
     * Type 2 means H5 access, and cooperation_url then holds the H5 address.
     */
    public int cooperation_type;// : 合作方式 1：个性化接口接入 2：h5接入
    public String cooperation_url;// string  合作h5地址
    public int be_staged;// 是否分期  1：是 ‘0：否'
    public int pre_loan_visit;// integer 预约是否回访 1：是,0：否
    public String apply_required_data;// string  申请前所需数据
    public int loan_max_deadline;// int 最大贷款周期
    public int loan_min_deadline;// int 最小贷款周期
    public float service_fee_rate;//居间费和服务费率
}
