package com.mirotro.academy.model.pojo;

/**
 * Reply of the user-comments requests; no screen reads its content yet.
 */
public class CommentsByUser {
}
