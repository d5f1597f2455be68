/*
 * A dense matrix of doubles with zero-filled storage, element-wise add, subtract and scale, and a
 * matrix product. The arithmetic methods ignore the instance they are called on, read only their
 * arguments and return a newly allocated Matrix, so the operands are never changed.
 */
package com.drabelor.mgrsharita.geo;

import java.lang.reflect.Array;

class Matrix {
   private int rows;
   private int cols;
   public double[][] data;

   public Matrix(int size) {
      this.rows = this.cols = size;
      // Array.newInstance with two lengths builds a rows by cols double[][], the same as new
      // double[rows][cols].
      double[][] values = (double[][])Array.newInstance(Double.TYPE, this.rows, this.cols);
      this.data = values;

      for(int i = 0; i < this.rows; ++i) {
         for(int j = 0; j < this.cols; ++j) {
            this.data[i][j] = 0.0;
         }
      }

   }

   public Matrix(int rows, int cols) {
      this.rows = rows;
      this.cols = cols;
      double[][] values = (double[][])Array.newInstance(Double.TYPE, rows, cols);
      this.data = values;

      for(int i = 0; i < this.rows; ++i) {
         for(int j = 0; j < this.cols; ++j) {
            this.data[i][j] = 0.0;
         }
      }

   }

   public int getRows() {
      return this.rows;
   }

   /**
    * Scales each entry of source by factor; a 2 by 2 of ones times 3 gives a 2 by 2 of threes.
    */
   public Matrix multiply(double factor, Matrix source) {
      Matrix result = new Matrix(source.rows, source.cols);

      for(int i = 0; i < source.rows; ++i) {
         for(int j = 0; j < source.cols; ++j) {
            result.data[i][j] = source.data[i][j] * factor;
         }
      }

      return result;
   }

   /**
    * Row-by-column product: entry i,j sums left[i][k] times right[k][j] over left's columns, so
    * left's column count must equal right's row count, and a 2 by 3 times a 3 by 1 gives a 2 by 1.
    */
   public Matrix multiply(Matrix left, Matrix right) {
      Matrix result = new Matrix(left.rows, right.cols);

      for(int i = 0; i < left.rows; ++i) {
         for(int j = 0; j < right.cols; ++j) {
            for(int k = 0; k < left.cols; ++k) {
               double[][] resultData = result.data;
               resultData[i][j] += left.data[i][k] * right.data[k][j];
            }
         }
      }

      return result;
   }

   public int getCols() {
      return this.cols;
   }

   /**
    * Add and subtract both size the result from left's rows and right's columns and index both
    * operands at every i,j, so the two matrices need the same shape.
    */
   public Matrix subtract(Matrix left, Matrix right) {
      Matrix result = new Matrix(left.rows, right.cols);

      for(int i = 0; i < left.rows; ++i) {
         for(int j = 0; j < right.cols; ++j) {
            result.data[i][j] = left.data[i][j] - right.data[i][j];
         }
      }

      return result;
   }

   public Matrix add(Matrix left, Matrix right) {
      Matrix result = new Matrix(left.rows, right.cols);

      for(int i = 0; i < left.rows; ++i) {
         for(int j = 0; j < right.cols; ++j) {
            result.data[i][j] = left.data[i][j] + right.data[i][j];
         }
      }

      return result;
   }
}
