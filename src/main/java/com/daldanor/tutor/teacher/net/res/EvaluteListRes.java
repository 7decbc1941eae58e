package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * 评价 列表响应 (只作请求的响应类型, 无人读取 data)
 */
public class EvaluteListRes extends BaseRes {
}
