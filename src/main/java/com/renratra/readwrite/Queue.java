package com.renratra.readwrite;

class Queue {
	 
    // A structure to represent a queue
    int capacity; // maximum capacity of the queue
    int front;    // front of the queue
    int rear;     // rear of the queue
    int size;    // current size of the queue
 
    String array[]; // array to store the elements
    // Constructor to initialize a queue
    public Queue(int c)
    {
        front = size = 0;
        capacity = c;
        rear = capacity - 1;
        array = new String[capacity];
    }
 
    // function to add an item `x` to the queue
    void enqueue( String x)
    {
        // check if the queue is already full
        if (isFull(this))
            return;
 
        // increment `rear`, i.e., add an element at the back of the queue
        rear = (rear + 1) % capacity;
        array[rear] = x;
        size = size + 1;
      System.out.println(x + " enqueued to queue");
    }
 
    // function to remove an element from the front of the queue
    String dequeue()
    {
        // remove element from the front of the queue
        String temp = array[front];
        front = (front + 1) % capacity;
        size = size - 1;
        return temp;
    }
 
    // function to return the front element in the queue
   String front()
    {
        return array[front];
    }
 
    // function to return the rear element in the queue
    String rear()
    {
        return array[rear];
    }
 
    // A utility function to check if the queue is full
    boolean isFull(Queue queue)
    {
        return (queue.size == queue.capacity);
    }
 
    // A utility function to check if the queue is empty
    boolean isEmpty(Queue queue)
    {
        return (queue.size == 0);
    }
    int iGetCurrentElements() { return size; }
    
    
  private class Test {
        private void mainaaaa(String[] args)
        {
            // create a queue of capacity 1000
            Queue queue = new Queue(1000);
 
            queue.enqueue("10");
            queue.enqueue("20");
            queue.enqueue("30");
            queue.enqueue("40");
 
        System.out.println( queue.dequeue() + " dequeued from queue\n");
           
            System.out.println("Front item is "+ queue.front());
            System.out.println("Rear item is "+ queue.rear());
            
        }
    }
}
